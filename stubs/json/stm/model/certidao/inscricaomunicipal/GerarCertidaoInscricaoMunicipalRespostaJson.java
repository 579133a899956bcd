package json.stm.model.certidao.inscricaomunicipal;

import json.stm.model.certidao.GerarCertidaoRespostaJson;

/**
 * Substituto da biblioteca da empresa: resposta do pedido da Certidão de Inscrição Municipal.
 */
public class GerarCertidaoInscricaoMunicipalRespostaJson extends GerarCertidaoRespostaJson {
}
