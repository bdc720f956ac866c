/*
 * Merges FirstContract and SecondContract into one interface type without adding members.
 */
package app.compose;

import shared.SecondContract;

public interface CombinedContract extends FirstContract, SecondContract {
}
