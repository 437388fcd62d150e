package zendesk.belvedere;

import androidx.fragment.app.Fragment;

/**
 * Stands in for Zendesk Belvedere's (not served) headless fragment; iol.session.TypedHolder reads its activity.
 */
public class m_2 extends Fragment {
}
