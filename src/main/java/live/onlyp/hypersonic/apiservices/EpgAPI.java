/*
 * Maps the root tv element of an XMLTV guide to its programme entries; with strict false, any
 * other elements are skipped instead of failing the parse.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "tv", strict = false)
@Keep
public class EpgAPI {

    /**
     * Inline means programme elements sit directly under tv; with required false, a guide that has
     * none leaves this list null.
     */
    @ElementList(entry = "programme", inline = true, required = false)
    private List<EpgAPIEntry> programme;

    public List<EpgAPIEntry> getProgramme() {
        return programme;
    }

}
