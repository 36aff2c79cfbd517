package com.vallenix.android.business.ke.data;

/**
 * A lecture (a course on sale) as the backend returns it. Moshi reads it by reflection; its
 * other members come in with the code that reads them (the sale centre).
 */
public class Lecture {
    public long id;
    public String title;
    public int courseId;
    public int contentType;
}
