/*
 * Hosts the account fragment through SingleFragmentActivity and passes every activity result on to
 * whichever fragment currently fills the fragment container.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

public class AccountActivity extends SingleFragmentActivity{
	@Override protected Fragment createFragment(){
		return AccountFragment.newInstance();
	}

	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d("AccountActivity: ", "onActivityResult");
		// Forwarded by hand so the hosted fragment sees the result; nothing happens when the
		// container is empty.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		if(fragment!=null){
			fragment.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
