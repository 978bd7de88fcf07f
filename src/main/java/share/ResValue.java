/*
 * Holds resource ids in one shared instance so that code can read them as plain fields. The ids
 * cover compass images, the ten calendar digit images, and the calendar widget's views and layout.
 */
package share;

import com.android.launcher4.R;

/** The app's resource ids, read by name. */
public class ResValue {

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final ResValue sInstance = new ResValue();

    public static ResValue getInstance() {
        return sInstance;
    }

    public int compass = R.drawable.compass;
    public int pointer = R.drawable.pointer;

    /**
     * Digit drawables follow the name "calendar_num0" plus the digit. The widget test looks them
     * up the same way, for example '7' gives calendar_num07.
     */
    public int calendar_num00 = R.drawable.calendar_num00;
    public int calendar_num01 = R.drawable.calendar_num01;
    public int calendar_num02 = R.drawable.calendar_num02;
    public int calendar_num03 = R.drawable.calendar_num03;
    public int calendar_num04 = R.drawable.calendar_num04;
    public int calendar_num05 = R.drawable.calendar_num05;
    public int calendar_num06 = R.drawable.calendar_num06;
    public int calendar_num07 = R.drawable.calendar_num07;
    public int calendar_num08 = R.drawable.calendar_num08;
    public int calendar_num09 = R.drawable.calendar_num09;
    /**
     * The two image views for the first and second digit of the day of month.
     */
    public int calendar_img_01 = R.id.calendar_img_01;
    public int calendar_img_02 = R.id.calendar_img_02;
    public int dt_weekday1 = R.id.dt_weekday1;
    public int dt_date1 = R.id.dt_date1;
    public int dt_layout_calendar = R.id.dt_layout_calendar;
    /**
     * The layout the calendar widget is built from; the test creates its widget with it.
     */
    public int fyt_xml_dtwidget_calendar = R.layout.fyt_xml_dtwidget_calendar;
}
