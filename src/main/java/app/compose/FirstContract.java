package app.compose;

/**
 * One of the two contracts CombinedContract joins. It declares no default methods, so nothing
 * clashes with SecondContract.
 */
public interface FirstContract {
}
