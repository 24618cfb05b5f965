/*
 * Shows the books from BookRepository in a swipeable pager, opening at the book whose object id
 * arrives in the intent extra. Without a book list, or when that extra cannot be read as a String,
 * it starts CrimeListActivity instead.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

public class CrimePagerActivity extends FragmentActivity{
	private ViewPager crimePager;
	List<BookInfo> crimes;
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		crimePager = new ViewPager(this);
		// The pager needs a view id so the fragment manager can find and restore its page
		// fragments.
		crimePager.setId(R.id.viewPager);
		setContentView(crimePager);
		setTitle("图书详情");
		ActionBar actionBar=getActionBar();
		actionBar.setSubtitle("左右滑动可切换条目");
		crimes=BookRepository.getInstance(this).getBooks();
		if(crimes!=null){
		final FragmentManager fm = getSupportFragmentManager();
		crimePager.setAdapter(new BookPagerAdapter(this,fm));
		crimePager.setOffscreenPageLimit(2);//目的是为了让当前显示的页左右各缓存2页
		crimePager.setOnPageChangeListener(new BookPageChangeListener(this));
		String crimeId;
		try{//捕获异常
			crimeId = (String) getIntent().getSerializableExtra("com.zentetra.criminalintent.crime_id");
		}catch(Exception e){
			Intent i = new Intent(this, CrimeListActivity.class);
			startActivity(i);
			return;
		}
		// If no book's object id matches, the pager stays on its first page.
		for(int i = 0; i < crimes.size(); i++){
			if(crimes.get(i).getObjectId().equals(crimeId)){
				crimePager.setCurrentItem(i);
				break;
			}
		}
		}
		else{
			Intent i = new Intent(this, CrimeListActivity.class);
			startActivity(i);
		}
	}
}
