/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi); the SDK served
 * today lives in another package (com.tencent.mm.opensdk). The app only declares an
 * unused field of this type (LoginActivity.WXapi), never assigned or called, so an empty
 * interface is all it needs.
 */
package com.tencent.mm.sdk.openapi;

/**
 * The SDK's IWXAPI declares methods such as registerApp and sendReq; this one declares none.
 */
public interface IWXAPI {
}
