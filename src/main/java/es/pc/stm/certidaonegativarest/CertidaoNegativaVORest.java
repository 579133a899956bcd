/*
 * Presents a negative-certificate row with the same fields and constructor as the
 * municipal-inscription certificate view, under its own type for the certidao negativa form.
 */
package es.pc.stm.certidaonegativarest;

import es.model.stm.model.StmCertidaoModel;
import es.pc.stm.certidaoinscricaomunicipalrest.CertidaoInscricaoMunicipalVORest;

public class CertidaoNegativaVORest extends CertidaoInscricaoMunicipalVORest {

	public CertidaoNegativaVORest(StmCertidaoModel certidao) {
		super(certidao);
	}
}
