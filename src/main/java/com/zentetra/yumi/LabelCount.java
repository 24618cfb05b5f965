package com.zentetra.yumi;

public class LabelCount {
	String label;
	int count;
	LabelCount(String label, int count) {
		this.label = label;
		this.count = count;
	}
}
