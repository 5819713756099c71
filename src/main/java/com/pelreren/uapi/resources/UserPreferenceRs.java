/*
 * Stores, reads and deletes per-account JSON preferences keyed by a path segment under
 * /user/obj/preference, without requiring a site. Each handler first looks up the record for the
 * current account and key through UserPreferenceService; PUT creates one when absent, while GET
 * and DELETE reject a missing key with a NotFound ApiException.
 */
package com.pelreren.uapi.resources;

import com.fasterxml.jackson.databind.JsonNode;
import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.UserPreference;
import com.pelreren.jss.core.service.AccountService;
import com.pelreren.jss.core.service.UserPreferenceService;
import com.pelreren.uapi.exceptions.ApiException;
import com.pelreren.uapi.exceptions.ErrorCode;
import com.pelreren.uapi.security.Authorization;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user/obj/preference")
@Lazy
@Authorization(isSiteRequired = false)
public class UserPreferenceRs
{
    @Autowired
    private UserPreferenceService userPreferenceService;
    @Autowired
    private AccountService accountService;

    @RequestMapping(method = RequestMethod.PUT, value = "/{key}")
    public JsonNode update(@PathVariable("key") String key, @RequestBody JsonNode settingsJson, Account currentAccount)
    {
        // PUT acts as an upsert: a missing record is built here and tagged with the account name
        // and key before the JSON is set on it.
        UserPreference userPreference = userPreferenceService.getByUserAndKey(currentAccount, key);
        if (userPreference == null)
        {
            userPreference = new UserPreference();
            userPreference.setUserName(currentAccount.getName());
            userPreference.setKey(key);
        }
        userPreference.setJson(settingsJson);

        // The service's return value replaces the local object, so the response reflects what
        // update hands back.
        userPreference = userPreferenceService.update(userPreference);

        return userPreference.getJson();
    }

    @RequestMapping(method = RequestMethod.GET, value = "/{key}")
    public JsonNode get(@PathVariable("key") String key, Account currentAccount)
    {
        UserPreference userPreference = userPreferenceService.getByUserAndKey(currentAccount, key);
        if (userPreference == null)
        {
            throw new ApiException(ErrorCode.NotFound);
        }
        return userPreference.getJson();
    }

    @RequestMapping(method = RequestMethod.DELETE, value = "/{key}")
    public void delete(@PathVariable("key") String key, Account currentAccount)
    {
        // The lookup serves only to turn a missing key into NotFound; the delete itself goes by
        // account and key, not by the fetched object.
        UserPreference userPreference = userPreferenceService.getByUserAndKey(currentAccount, key);
        if (userPreference == null)
        {
            throw new ApiException(ErrorCode.NotFound);
        }
        userPreferenceService.delete(currentAccount, key);
    }
}
