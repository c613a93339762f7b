package com.just.agentweb;

/** Part of the AgentWeb stand-in (see AgentWeb). */
public class WebViewClient extends android.webkit.WebViewClient {
}
