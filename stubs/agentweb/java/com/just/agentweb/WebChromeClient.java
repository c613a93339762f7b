package com.just.agentweb;

/** Part of the AgentWeb stand-in (see AgentWeb). */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
