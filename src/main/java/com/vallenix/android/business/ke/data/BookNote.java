package com.vallenix.android.business.ke.data;

import java.io.Serializable;

/** Part of an {@link Episode} that the backend sends; none of its values is read in this version. */
public class BookNote implements Serializable {
}
