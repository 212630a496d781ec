/*
 * Empty class; its simple name names the preferences file holding saved breaking news.
 */
package com.ralvotor.whitelabel.entity;

public class BreakingNewsClass {
}
