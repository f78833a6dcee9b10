/*
 * Reads the user bound to the current request thread and exposes it either as an Optional or as a
 * user name.
 */
package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class ConfluenceAuthenticationServiceFacade {

    public Optional<ConfluenceUser> getLoggedInUser() {
        return Optional.ofNullable(AuthenticatedUserThreadLocal.get());
    }

    /**
     * USE THIS METOD ONLY INSIDE FRAGMENT
     */
    public String getLoggedInUserName() {
       // Returns an empty string rather than null when no user is authenticated on this thread.
       return Optional.ofNullable(AuthenticatedUserThreadLocal.get()).map(ConfluenceUser::getName).orElse("");
    }
}
