package com.valdetra.widget.music;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

/** A home-screen widget whose views the subclass fills through the hooks below. */
public abstract class Widget {

    protected Context mContext;
    protected int mAppWidgetId;
    int layoutId;

    public Widget(Context context, int appWidgetId) {
        mContext = context;
        mAppWidgetId = appWidgetId;
    }

    abstract void updateViews(RemoteViews views);

    abstract void addLisenter(RemoteViews views);

    /** Sets layoutId. */
    abstract void getLayoutId();

    protected void add() {
        update();
    }

    /** Builds the views from layoutId, lets the hooks fill them and shows them for this widget's id. */
    void update() {
        getLayoutId();
        RemoteViews views = new RemoteViews(mContext.getPackageName(), layoutId);
        updateViews(views);
        addLisenter(views);
        AppWidgetManager.getInstance(mContext).updateAppWidget(mAppWidgetId, views);
    }

    public void delete() {
    }
}
