/*
 * Stand-in: a ResourceClose of the live engine SDK, the data of one of its room events (see
 * CallbackListener); the app only hands it on, so it has no members here.
 */
package com.vallenix.android.truman.common.data;

public class ResourceClose {
}
