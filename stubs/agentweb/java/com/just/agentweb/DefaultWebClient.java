package com.just.agentweb;

/** Part of the AgentWeb stand-in (see AgentWeb). */
public class DefaultWebClient {

    public enum OpenOtherPageWays { DISALLOW }
}
