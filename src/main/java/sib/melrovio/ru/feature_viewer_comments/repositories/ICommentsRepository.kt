/*
 * Declares the comment repository contract that CommentsRepository implements.
 */
package sib.melrovio.ru.feature_viewer_comments.repositories

interface ICommentsRepository
