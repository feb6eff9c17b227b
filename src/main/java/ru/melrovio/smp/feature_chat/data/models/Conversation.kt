/*
 * Chat conversation model whose equality and hash depend only on id, so two snapshots with
 * different titles, counts or messages compare equal and collapse in sets or maps.
 */
package ru.melrovio.smp.feature_chat.data.models

data class Conversation(
    val id: String,
    val conversationType: ConversationType,
    val lastMessage: Message?,
    val title: String,
    val unreadMessageCount: Int,
    val icon: Icon?,
    val lastModification: Long,
    val timestamp: Long,
    val participants: List<Participant>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Conversation
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
