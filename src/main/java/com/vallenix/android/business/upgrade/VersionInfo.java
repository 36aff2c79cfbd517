package com.vallenix.android.business.upgrade;

/** A version of the app that the version check offers; versionId grows with each release. */
public class VersionInfo {
    public long versionId;
}
