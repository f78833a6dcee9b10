/*
 * Builds a resource model from a stored user entity and then fills in an avatar path from the
 * injected Confluence user facade: a profile picture for USER resources, an anonymous avatar
 * otherwise.
 */
package pl.com.tt.staffing.timeline.model.assemblers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.com.tt.staffing.timeline.ao.model.STUsersEntity;
import pl.com.tt.staffing.timeline.confluenceApi.ConfluenceUserAccessorFacade;
import pl.com.tt.staffing.timeline.model.STResource;
import pl.com.tt.staffing.timeline.model.enums.ResourceType;

@Component
public class STResourceAssembler {

    private final ConfluenceUserAccessorFacade confluenceUserAccessorFacade;

    @Autowired
    public STResourceAssembler(ConfluenceUserAccessorFacade confluenceUserAccessorFacade) {
        this.confluenceUserAccessorFacade = confluenceUserAccessorFacade;
    }

    public STResource convertToModel(STUsersEntity stUsersEntity) {
        // The stored type string must exactly match a constant name, "USER" or "CUSTOM"; any other
        // value, including lowercase or null, makes valueOf throw, and no model is returned.
        STResource stResource = STResource.builder()
                .id(stUsersEntity.getID())
                .key(stUsersEntity.getUserlogin())
                .fullName(stUsersEntity.getUsername())
                .type(ResourceType.valueOf(stUsersEntity.getType()))
                .build();
        // This runs after build because it reads the type and key already set on the model, then
        // mutates that model in place.
        mapPathToAvatar(stResource);
        return stResource;
    }

    private void mapPathToAvatar(STResource resource) {
        if (resource.getType() == ResourceType.USER) {
            resource.setPathToAvatar(confluenceUserAccessorFacade.getUserProfilePicturePath(resource.getKey()));
        } else {
            resource.setPathToAvatar(confluenceUserAccessorFacade.getPathToAnonymousAvatar());
        }
    }
}
