/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.video.lizhi.future.user.activity;

public class PlaceholderHolder {

}
