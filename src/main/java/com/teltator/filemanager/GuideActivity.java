/*
 * Runs an intro pager of MyScrollLayout pages with a row of dot images, one per page, where the
 * single disabled dot marks the current page. Swipes reported through onViewChange and taps on a
 * dot both go through selectIndicator, and a tapped dot also scrolls the pager to its page. The
 * start button's listener and the back key lead to the file browser, finishing this activity.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltator.control.MyScrollLayout;
import com.teltator.control.event.OnViewChangeListener;
import com.teltator.util.ZipLog;

public class GuideActivity extends Activity implements View.OnClickListener, OnViewChangeListener
{
	// 滚动视图
	private MyScrollLayout scrollLayout;
	// 圆点控件数组
	private ImageView[] indicators;

	/**
	 * Taken from the scroll layout's child count; the dot row must hold at least that many
	 * ImageView children.
	 */
	private int pageCount;

	private int currentIndex;


	// 启动资源浏览器
	final void startFileManager()
	{
		// 转到资源浏览器
		Intent intent = new Intent();
		intent.setClass(this, FileManagerActivity.class);
		this.startActivity(intent);
		finish();
	}

	private void selectIndicator(int index)
	{
		// Out-of-range or unchanged indexes are ignored; with three pages, index 3 or -1 leaves
		// the dots as they are.
		if (index < 0 || index > pageCount - 1 || currentIndex == index)
		{
			return;
		}
		// Re-enables the old dot before disabling the new one, so exactly one dot stays disabled.
		indicators[currentIndex].setEnabled(true);
		indicators[index].setEnabled(false);
		currentIndex = index;
	}


	@Override
	public void onViewChange(int index)
	{
		selectIndicator(index);
	}

	// 处理点击事件
	@Override
	public void onClick(View v)
	{
		// The tag is the Integer page index set in onCreate.
		int index = (Integer) v.getTag();
		selectIndicator(index);
		// If the scroll layout reports this page back through onViewChange, selectIndicator
		// returns early because currentIndex already matches.
		scrollLayout.snapToScreen(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		//滤除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature is requested before setContentView, as Android requires.
		super.onCreate(savedInstanceState);


		setContentView(R.layout.guide_main);

		// 加载滚动视图
		scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		// 加载圆视图
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);

		pageCount = scrollLayout.getChildCount();

		// 装载indicators
		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++)
		{
			// Dots are matched to pages by child position.
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(i);
		}
		// 当前索引为0
		currentIndex = 0;
		// 选中第一个图片
		indicators[currentIndex].setEnabled(false);
		// 注册滚动监听事件
		scrollLayout.setOnViewChangeListener(this);
		// 注册开始按钮
		LinearLayout linearLayoutStart = (LinearLayout) findViewById(R.id.startlayout);
		linearLayoutStart.setOnClickListener(new GuideStartClickListener(this));

		ZipLog.log( "@@@@@@",  "this is in  SwitchViewDemoActivity init()" );
		ZipLog.log( "@@@@@@",  "this is in  SwitchViewDemoActivity onClick()" );
	}

	// 返回键转到资源浏览器
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			startFileManager();
		}
		return false;
	}
}
