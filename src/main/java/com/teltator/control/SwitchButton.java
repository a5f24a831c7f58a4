package com.teltator.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.teltator.control.event.OnChange;

/**
 * Two-state toggle: selected reads "List", not selected reads "Grid", each on its own colour. A
 * click flips the state and tells the OnChange.
 */
public class SwitchButton extends TextView {
	private OnChange onChange;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setSelected(false);
	}

	public void setOnChange(OnChange onChange) {
		this.onChange = onChange;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setText(selected ? "List" : "Grid");
		setBackgroundColor(selected ? 0xff3a6ea5 : 0xff6b6b6b);
	}

	@Override
	public boolean performClick() {
		setSelected(!isSelected());
		if (onChange != null) {
			onChange.onChange(this, isSelected());
		}
		return super.performClick();
	}
}
