// Stand-in for the Ubix ad SDK loaded-ad info (UMNAdInfo) handed to onAdLoadSuccess.
package com.ubixnow.core.bean;

public class UMNAdInfo {
}
