/*
 * A value type describing an available update: version name and code, download URL, SHA-256
 * string, mandatory flag and release notes. equals compares all six fields. hashCode combines them
 * with the usual multiply-by-31 steps, and toString prints them all.
 */
package kds.ui;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfo {
    public final String downloadUrl;
    public final boolean mandatory;
    public final String releaseNotes;
    public final String sha256;
    public final String version;
    public final int versionCode;

    public UpdateInfo(String str, int i, String str2, String str3, boolean z, String str4) {
        this.version = str;
        this.versionCode = i;
        this.downloadUrl = str2;
        this.sha256 = str3;
        this.mandatory = z;
        this.releaseNotes = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo updateInfo = (UpdateInfo) obj;
        // Intrinsics.areEqual compares null-safely, so two null strings count as equal.
        return Intrinsics.areEqual(this.version, updateInfo.version) && this.versionCode == updateInfo.versionCode && Intrinsics.areEqual(this.downloadUrl, updateInfo.downloadUrl) && Intrinsics.areEqual(this.sha256, updateInfo.sha256) && this.mandatory == updateInfo.mandatory && Intrinsics.areEqual(this.releaseNotes, updateInfo.releaseNotes);
    }

    @Override
    public final int hashCode() {
        // version and downloadUrl are hashed directly, so hashCode needs both to be non-null.
        // sha256 and releaseNotes hash as 0 when null.
        int m = (this.downloadUrl.hashCode() + ((Integer.hashCode(this.versionCode) + (this.version.hashCode() * 31)) * 31)) * 31;
        String str = this.sha256;
        int hashCode = (Boolean.hashCode(this.mandatory) + ((m + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        String str2 = this.releaseNotes;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed name is "Info", not the class name.
        StringBuilder sb = new StringBuilder("Info(version=");
        sb.append(this.version);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", downloadUrl=");
        sb.append(this.downloadUrl);
        sb.append(", sha256=");
        sb.append(this.sha256);
        sb.append(", mandatory=");
        sb.append(this.mandatory);
        sb.append(", releaseNotes=");
        sb.append(this.releaseNotes);
        sb.append(")");
        return sb.toString();
    }
}
