// Stand-in for Microsoft Clarity's ClarityConfig (com.microsoft.clarity:clarity): the real SDK is served by no
// registry this project reaches; only the members the app calls.
package com.microsoft.clarity;

public class ClarityConfig {

    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
