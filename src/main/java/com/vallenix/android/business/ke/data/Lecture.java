package com.vallenix.android.business.ke.data;

/**
 * A lecture (a course on sale) as the backend returns it. Its members come in with the code that
 * reads them (the goods tab, the sale centre); Moshi reads it by reflection.
 */
public class Lecture {
}
