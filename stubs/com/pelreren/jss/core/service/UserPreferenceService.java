/*
 * Stand-in for the host server's core, which is not part of this module: a plain in-memory version
 * with only the members the module calls.
 */
package com.pelreren.jss.core.service;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.objects.UserPreference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

/**
 * Preferences by user name, then key.
 */
@Service
public class UserPreferenceService {
    private final Map<String, Map<String, UserPreference>> preferences = new ConcurrentHashMap<>();

    public UserPreference getByUserAndKey(Account account, String key) {
        return preferences.getOrDefault(account.getName(), new ConcurrentHashMap<>()).get(key);
    }

    public UserPreference update(UserPreference userPreference) {
        preferences.computeIfAbsent(userPreference.getUserName(), name -> new ConcurrentHashMap<>()).put(userPreference.getKey(), userPreference);
        return userPreference;
    }

    public void delete(Account account, String key) {
        preferences.getOrDefault(account.getName(), new ConcurrentHashMap<>()).remove(key);
    }
}
