package net

/** The answer to a Call. */
interface Response
