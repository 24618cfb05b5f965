package com.zentetra.yumi;

/**
 * Contract for returning an array of floats from an integer period and a float transition.
 */
public interface FloatValueProvider {
	 float[] computeValues(int period, float transition);
}
