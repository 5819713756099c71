/*
 * Holds four display preferences of an account as strings, each null until its setter runs.
 * Nothing is validated, so any language, date pattern, region or zone text is kept exactly as
 * given, an empty string included.
 */
package com.pelreren.uapi.dto.accounts;

/**
 * The account's display preferences, as part of an AccountDto.
 */
public class AccountPreferencesDto {
    private String language;
    private String dateFormat;
    private String region;
    private String timezone;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
