/*
 * Empty class; its full name names the preferences file holding breaking_sent_on.
 */
package com.ralvotor.whitelabel.other.fcm.fcmNotification;

public class MyFirebaseMessagingService {
}
