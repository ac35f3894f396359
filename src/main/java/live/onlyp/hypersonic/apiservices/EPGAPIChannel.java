/*
 * Maps one XML channel element, read through the Simple XML framework, onto three strings: the id
 * attribute and the display-name and icon child elements. Because strict is false, unknown
 * children or attributes are ignored. Because each field has required set to false, a missing part
 * stays null and does not fail the read.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
@Keep
public class EPGAPIChannel {

    @Attribute(name = "id", required = false)
    private String id;
    @Element(name = "display-name", required = false)
    private String displayName;
    @Element(name = "icon", required = false)
    private String icon;

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }
}
