/*
 * Fills a home-screen widget with today's weekday, a date string and the day of the month drawn as
 * two digit images, and opens a calendar app when it is tapped. The inherited widget calls
 * updateViews to fill the RemoteViews, addLisenter to attach the click action and getLayoutId to
 * choose the layout. add and delete register and unregister this instance with TimeUpdateReceiver
 * before handing over to the base class.
 */
package com.valdetra.widget.music;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.android.launcher4.LauncherApplication;
import com.android.launcher4.R;
import com.valdetra.util.FytPackage;
import com.valdetra.widget.music.util.TimeUtil;

import java.util.Calendar;

import share.ResValue;

public class DateCalendarWidget extends Widget {

	/**
	 * Digit images indexed by digit value, so mImageRes[d] is the picture for digit d from 0 to 9.
	 */
	private static final int[] mImageRes = {
			ResValue.getInstance().calendar_num00,
			ResValue.getInstance().calendar_num01,
			ResValue.getInstance().calendar_num02,
			ResValue.getInstance().calendar_num03,
			ResValue.getInstance().calendar_num04,
			ResValue.getInstance().calendar_num05,
			ResValue.getInstance().calendar_num06,
			ResValue.getInstance().calendar_num07,
			ResValue.getInstance().calendar_num08,
			ResValue.getInstance().calendar_num09,
		};
	/**
	 * The two image slots for the day: tens first, units second.
	 */
	private static final int[] mImageId = {
			ResValue.getInstance().calendar_img_01,
			ResValue.getInstance().calendar_img_02,
		};
	
	public DateCalendarWidget(Context context, int appWidgetId) {
		super(context, appWidgetId);
	}

	@Override
	void updateViews(RemoteViews views) {
		views.setTextViewText(ResValue.getInstance().dt_weekday1, TimeUtil.getWeekDay(mContext));
		Log.i("hy","TimeUtil.getDateOfToday" + 
				 TimeUtil.getDateOfToday(mContext, "yyyy-MM-dd"));
		
		/*读取配置文件中的格式*/
		switch (LauncherApplication.sApp.getResources().getInteger(R.integer.apps_timewidget_show)) {
		case 0:
			views.setTextViewText(ResValue.getInstance().dt_date1,
					 TimeUtil.getDateOfToday(mContext, "yyyy-MM-dd"));
			break;
		case 1:
			views.setTextViewText(ResValue.getInstance().dt_date1,
					 TimeUtil.getDateOfToday(mContext, "yyyy/MM/dd"));
			break;
		case 2:
			views.setTextViewText(ResValue.getInstance().dt_date1,
					 TimeUtil.getDateOfToday(mContext, "yyyy.MM.dd"));
			break;
		// Any other configured value leaves the date text as the layout supplies it.
		default:
			break;
		}
		//获取当前时间几号
		int dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
		Log.i("hy","dayOfMonth" + dayOfMonth);
		// The day of the month is 1 to 31, so this string has one or two characters.
		String day = String.valueOf(dayOfMonth);
		char[] digits = day.toCharArray();
		char Tendigit = digits[0];
		// Two-digit day, e.g. 25: '2' picks calendar_num02 for the tens slot and '5' picks
		// calendar_num05 for the units slot.
		if (digits.length == 2) {
			char digit = digits[1];
			try {
				int Tendigit_index = Integer.parseInt(String.valueOf(Tendigit));
				Log.i("hy","Tendigit_index" + Tendigit_index);
				views.setImageViewResource(mImageId[0], mImageRes[Tendigit_index]);
				
				int digit_index = Integer.parseInt(String.valueOf(digit));
				Log.i("hy","digit_index" + digit_index);
				views.setImageViewResource(mImageId[1], mImageRes[digit_index]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// One-digit day, e.g. 7: the tens slot gets the zero image and the units slot gets
			// calendar_num07, so the widget reads 07.
			try {
				int Tendigit_index = Integer.parseInt(String.valueOf(Tendigit));
				Log.i("hy","Tendigit_index" + Tendigit_index);
				views.setImageViewResource(mImageId[0], mImageRes[0]);
				views.setImageViewResource(mImageId[1], mImageRes[Tendigit_index]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	void addLisenter(RemoteViews views) {
		Intent intent = FytPackage.getIntent(mContext,"com.android.calendar");
		// Uses request code 0 and no flags.
		PendingIntent pendIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        views.setOnClickPendingIntent(ResValue.getInstance().dt_layout_calendar, pendIntent);
	}

	@Override
	void getLayoutId() {
		layoutId = ResValue.getInstance().fyt_xml_dtwidget_calendar;
	}
	
	@Override
	protected void add() {
		TimeUpdateReceiver.addWidget(this);
		super.add();
	}

	@Override
	public void delete() {
		TimeUpdateReceiver.removeWidget(this);
		super.delete();
	}

}
