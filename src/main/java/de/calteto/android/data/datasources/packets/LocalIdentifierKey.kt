/*
 * Repository key built from a playable identifier; its string form is the identifier's toString(),
 * and it never reports API interest.
 */
package de.calteto.android.data.datasources.packets

import de.calteto.android.domain.consts.PlayableIdentifier

data class LocalIdentifierKey(
    val id: PlayableIdentifier
) : RepoKey {

    override fun asStringKey() = id.toString()

    override fun hasApiInterest(): Boolean {
        return false
    }
}
