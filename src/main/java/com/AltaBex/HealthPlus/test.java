/*
 * A standalone main that measures how many milliseconds have passed between a fixed start
 * timestamp and the current time, then reports whether the gap is longer than one minute.
 */
package com.AltaBex.HealthPlus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public class test extends JavaPlugin{
	public static void main(String[] args) {
		String startDate = "2017/09/11 16:50:00";
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	    //get current date time with Date()
	    Date date = new Date();
		// The pattern only goes down to seconds, so formatting now and parsing it back drops the
		// milliseconds; the end time is in whole seconds.
		String endDate = dateFormat.format(date);
		try {
			
			Date start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(startDate);
			Date end = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).parse(endDate);
			System.out.println("Start date: " + start + " . End date: " + end + " And the diffrence between the times: " + (end.getTime() - start.getTime()));
			System.out.println("Time must be greater than: " + (1 * 60000) + " And is is: " + ((1 * 60000) < (end.getTime() - start.getTime())));
			// 60000 ms is one minute. A gap of 61000 prints the message, while a gap of exactly
			// 60000 does not.
			if((1 * 60000) < (end.getTime() - start.getTime())) {
				System.out.println("Removeing bandage!");
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
