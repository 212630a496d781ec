/*
 * Empty class; the test uses its full name as a preferences file name.
 */
package com.ralvotor.whitelabel.FeedActivities;

public class ChooseLanguage {
}
