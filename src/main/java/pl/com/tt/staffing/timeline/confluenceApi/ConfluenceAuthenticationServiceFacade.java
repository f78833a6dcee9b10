package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class ConfluenceAuthenticationServiceFacade {

    /**
     * Empty when the current thread has no authenticated user.
     */
    public Optional<ConfluenceUser> getLoggedInUser() {
        return Optional.ofNullable(AuthenticatedUserThreadLocal.get());
    }

    /**
     * USE THIS METOD ONLY INSIDE FRAGMENT
     */
    public String getLoggedInUserName() {
       // Calls getName on the thread's user directly, so without an authenticated user this throws
       // instead of returning the empty string.
       return Optional.ofNullable(AuthenticatedUserThreadLocal.get().getName()).orElse("");
    }
}
