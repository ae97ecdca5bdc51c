package contract

import androidx.activity.result.contract.ActivityResultContracts

/**
 * The Storage Access Framework create-document contract: launched with the suggested file name,
 * it returns the document the user picked to write (any type), or null when cancelled. [kind]
 * names the contract at the call site; 1, create-document, is the only kind there is.
 */
class ResultContract(kind: Int) : ActivityResultContracts.CreateDocument("*/*")
