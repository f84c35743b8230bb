/*
 * map and flatMap call their function only on Success and re-wrap an Error's exception unchanged;
 * flatMap returns the function's Either as is.
 */
@file:JvmName("EitherKt")

package sdk.welrelia.com.core.domain

fun <T, U> Either<T>.map(transform: (T) -> U): Either<U> =
    when (this) {
        is Either.Error -> Either.Error(value)
        is Either.Success -> Either.Success(transform(value))
    }

fun <T, U> Either<T>.flatMap(f: (T) -> Either<U>): Either<U> =
    when (this) {
        is Either.Error -> Either.Error(value)
        is Either.Success -> f(value)
    }
