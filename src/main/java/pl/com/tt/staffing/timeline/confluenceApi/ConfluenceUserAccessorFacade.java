/*
 * Spring component that finds Confluence users by name and resolves their profile picture path. It
 * falls back to a fixed anonymous avatar path when no such user exists.
 */
package pl.com.tt.staffing.timeline.confluenceApi;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfluenceUserAccessorFacade {
    private final UserAccessor userAccessor;

    @Autowired
    public ConfluenceUserAccessorFacade(@ComponentImport UserAccessor userAccessor) {
        this.userAccessor = userAccessor;
    }

    public Optional<ConfluenceUser> getConfluenceUser(String userName){
        return Optional.ofNullable(userAccessor.getUserByName(userName));
    }

    public String getUserProfilePicturePath(String userName){
        Optional<ConfluenceUser> confluenceUser = getConfluenceUser(userName);
        // When the user exists, the path comes from the picture UserAccessor reports for that
        // user; an unknown name yields the anonymous avatar path.
        return confluenceUser.isPresent() ? userAccessor.getUserProfilePicture(confluenceUser.get()).getDownloadPath() :
                getPathToAnonymousAvatar();
    }
    /**
     * Returns the same fixed path on every call; it is also used as the fallback in
     * getUserProfilePicturePath.
     */
    public String  getPathToAnonymousAvatar(){
       return "/images/icons/profilepics/anonymous.png";
    }
}
