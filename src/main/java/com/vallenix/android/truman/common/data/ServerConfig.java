package com.vallenix.android.truman.common.data;

/**
 * The server settings that a room's ticket carries (Ticket.getServer); nothing reads their fields
 * in this program.
 */
public class ServerConfig {
}
