/*
 * Turns dates and durations into localized strings built from string resources. toLocal and toUtc
 * shift a Date by the default zone's offset at that instant. formatExpiry, formatTimeUntil,
 * formatAccepted and formatOffered compare a date against the current time shifted by toUtc, then
 * pass the gap in whole seconds to formatElapsed, which picks a wording bucket by its size.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.bramenix.client.R;

import java.util.Date;
import java.util.TimeZone;

public final class TimeFormatter {
    
    private TimeFormatter() {
        
    }
    
    private static String formatElapsed(final long seconds, final boolean isPrecise,
        final Context context) {
        
        // Float division followed by a cast truncates toward zero, e.g. 119 seconds gives 1.98 and
        // so 1 minute.
        final long minutes = (long) (seconds / 60f);
        
        // Covers 0 to 119 seconds. Without precision, under 60 seconds reads as less than a minute
        // and 60 to 119 as one minute.
        if (minutes >= 0 && minutes <= 1) {
            
            // Less than two minutes
            if (!isPrecise) {
                
                return context.getString(minutes <= 0 ? R.string.less_min : R.string.one_min);
            }
            
            // Precise wording moves up to coarse steps: 0–4 s reads as 5 seconds, 5–9 as 10, 10–19
            // as 20, 20–39 as half a minute and 40–59 as under a minute, while 60–119 falls
            // through to one minute.
            if (seconds >= 0 && seconds < 5) {
                
                return context.getString(R.string.time_interval_sec, 5);
            }
            
            if (seconds >= 5 && seconds < 10) {
                
                return context.getString(R.string.time_interval_sec, 10);
            }
            
            if (seconds >= 10 && seconds < 20) {
                
                return context.getString(R.string.time_interval_sec, 20);
            }
            
            if (seconds >= 20 && seconds < 40) {
                
                return context.getString(R.string.half_min);
            }
            
            if (seconds >= 40 && seconds < 60) {
                
                return context.getString(R.string.less_one_min);
            }
            
            return context.getString(R.string.one_min);
        }
        
        // Less than 45 minutes
        if (minutes >= 2 && minutes <= 44) {
            
            // From 2 to 44 minutes the truncated minute count is printed, e.g. 150 seconds shows
            // 2.
            return context.getString(R.string.time_interval_mins, minutes);
        }
        
        // Less than an hour and a half
        if (minutes >= 45 && minutes <= 89) {
            
            return context.getString(R.string.about_one_hr);
        }
        
        // Less than 24 hours
        if (minutes >= 90 && minutes <= 1439) {
            
            // Rounds to the nearest hour, e.g. 150 minutes is 2.5 and shows 3, and 1439 minutes
            // gives 24.
            final int hours = Math.round(minutes / 60f);
            
            return context.getString(R.string.time_interval_hrs, hours);
        }
        
        // Less than 48 hours
        if (minutes >= 1440 && minutes <= 2879) {
            
            return context.getString(R.string.one_day);
        }
        
        // Less than 30 days
        if (minutes >= 2880 && minutes <= 43199) {
            
            // For example, 2880 minutes gives 2 days, and 43199 gives 29.999, shown as 30.
            final int days = Math.round(minutes / 1440f);
            
            return context.getString(R.string.time_interval_days, days);
        }
        
        // Less than 60 days
        if (minutes >= 43200 && minutes <= 86399) {
            
            return context.getString(R.string.about_one_month);
        }
        
        // Less than a year
        if (minutes >= 86400 && minutes <= 525599) {
            
            // Months count as 43200 minutes (30 days), so 86400 minutes gives 2 and 525599 gives
            // 12.
            final int months = Math.round(minutes / 43200f);
            
            return context.getString(R.string.time_interval_month, months);
        }
        
        // Less than 2 year
        if (minutes >= 525600 && minutes <= 1051199) {
            
            return context.getString(R.string.about_one_yr);
        }
        
        // Two years and more, counted in 525600-minute years: 1051200 minutes gives 2, and 1300000
        // gives 2.47 and so 2.
        final int years = Math.round(minutes / 525600f);
        
        return context.getString(R.string.time_interval_yrs, years);
    }
    
    public static String formatDateTime(final Date date, final Context context) {
        
        final Date local = toLocal(date);
        
        // Formats the shifted date as hour, minutes and AM/PM marker, then as month and two-digit
        // day, and feeds both into one resource template.
        return context.getString(R.string.message_date_time,
                                 DateFormat.format("h:mmaa", local),
                                 DateFormat.format("M/dd", local));
    }
    
    /**
     * Adds the zone offset in milliseconds at the given instant.
     */
    public static Date toLocal(final Date date) {
        
        // getOffset at the date's own instant includes any daylight saving then in force; e.g. an
        // offset of +2 hours adds 7,200,000 ms.
        final int offsetMillis = TimeZone.getDefault().getOffset(date.getTime());
        
        return new Date(date.getTime() + offsetMillis);
    }
    
    public static String formatExpiry(final Date date, final Context context) {
        
        final Date utc = toUtc(new Date());
        final long deltaMillis = date.getTime() - utc.getTime();
        
        // formatTimeUntil reads the clock again, so its delta is computed separately from this
        // one.
        return deltaMillis <= 0 ? context.getString(R.string.expired_caption)
                : context.getString(R.string.expires_in_caption) + " "
                        + formatTimeUntil(date, context);
    }
    
    public static Date toUtc(final Date date) {
        
        final int offsetMillis = TimeZone.getDefault().getOffset(date.getTime());
        
        return new Date(date.getTime() - offsetMillis);
    }
    
    public static String formatTimeUntil(final Date date, final Context context) {
        
        final Date utc = toUtc(new Date());
        final long deltaMillis = date.getTime() - utc.getTime();
        
        // Milliseconds are cut to whole seconds, and the true flag asks formatElapsed for its
        // precise short-range wording.
        return deltaMillis <= 0 ? "" : formatElapsed(deltaMillis / 1000, true, context);
    }
    
    public static String formatAccepted(final Date date, final Context context) {
        
        final Date utc = toUtc(new Date());
        final long deltaMillis = utc.getTime() - date.getTime();
        
        // Elapsed time runs from the date to now, so a date at or after now yields an empty
        // string.
        return deltaMillis <= 0 ? "" : context.getString(R.string.accepted_caption,
                                                         formatElapsed(deltaMillis / 1000,
                                                                       true, context));
    }
    
    public static String formatOffered(final Date date, final Context context) {
        
        final Date utc = toUtc(new Date());
        final long deltaMillis = utc.getTime() - date.getTime();
        
        return deltaMillis <= 0 ? "" : context.getString(R.string.offered_caption,
                                                         formatElapsed(deltaMillis / 1000,
                                                                       true, context));
    }
}
