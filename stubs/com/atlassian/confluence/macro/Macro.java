// Stand-in for the host's macro contract: the members a macro implements.
package com.atlassian.confluence.macro;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.renderer.v2.RenderMode;

import java.util.Map;

public interface Macro {

    String execute(Map<String, String> parameters, String body, ConversionContext context);

    BodyType getBodyType();

    OutputType getOutputType();

    RenderMode getBodyRenderMode();

    boolean hasBody();

    enum BodyType {
        NONE
    }

    enum OutputType {
        BLOCK
    }
}
