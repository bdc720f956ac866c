package shared;

/**
 * The other contract CombinedContract joins. It declares no default methods, so nothing clashes
 * with FirstContract.
 */
public interface SecondContract {
}
