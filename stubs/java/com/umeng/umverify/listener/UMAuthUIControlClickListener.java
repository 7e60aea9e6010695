// A stand-in for UMeng one-click login's click listener of the authorization page, which no registry
// serves. The stand-in shows no page, so nothing is ever clicked.
package com.umeng.umverify.listener;

public interface UMAuthUIControlClickListener {
}
