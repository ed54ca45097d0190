/*
 * A sticky list header for messages that turns its stored date into a relative label. The label is
 * today, yesterday, a count of days, or the preformatted dateString once more than seven days have
 * passed.
 */
package com.veldadex.pisos.ui.v5.messages;

import android.content.Context;
import android.text.format.DateUtils;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.veldadex.pisos.R;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MessageHeader extends MessageResponse implements StickyHeader {

    private Date date;
    private String dateString;

    public MessageHeader(Date date, String dateString) {
        this.date = date;
        this.dateString = dateString;
    }

    public String getDate(Context context){

        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTime(this.date);
        // The elapsed milliseconds are truncated to whole days, so 30 hours gives 1 and a future
        // date gives a negative count.
        long dif = now.getTimeInMillis() - date.getTimeInMillis();
        long difDias = TimeUnit.MILLISECONDS.toDays(dif);

        // The calendar-day check runs first, so an earlier time today stays as today. A time under
        // 24 hours old on the previous day gives 0 days and falls into the yesterday branch.
        if(DateUtils.isToday(this.date.getTime())){
            return context.getResources().getString(R.string.messages_today);
        }else if(difDias == 0 || difDias == 1) {
            return String.format(context.getResources().getString(R.string.messages_yesterday));
        }else if(difDias > 7) {
            return this.dateString;
        }else{
            return String.format(context.getResources().getString(R.string.messages_header_date), difDias);
        }

    }
}
