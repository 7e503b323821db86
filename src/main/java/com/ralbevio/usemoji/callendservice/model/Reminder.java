/*
 * Plain mutable holder of a reminder's id, color, time, title and mobile number.
 */
package com.ralbevio.usemoji.callendservice.model;

public final class Reminder {

    public int id;
    public int color;
    public long time;
    public String title;
    public String mobileNumber;

}
