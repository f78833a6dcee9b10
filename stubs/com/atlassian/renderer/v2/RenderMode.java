// Stand-in for the host's render modes of a macro body.
package com.atlassian.renderer.v2;

public enum RenderMode {
    /**
     * Only ALL exists here, while the real RenderMode offers many more modes.
     */
    ALL
}
