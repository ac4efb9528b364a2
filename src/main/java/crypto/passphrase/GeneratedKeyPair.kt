package crypto.passphrase

import java.security.KeyPair

data class GeneratedKeyPair(override val isNew: Boolean, override val keyPair: KeyPair) : AuthenticationDao.KeyPairResult
